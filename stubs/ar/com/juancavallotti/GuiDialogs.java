/*
 * Stand-in for the outside dialogs library ar.com.juancavallotti, which no registry serves: only
 * the member the views call. errorBox shows the message in a modal error dialog over parent.
 */
package ar.com.juancavallotti;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Dialogos comunes de la interfaz
 */
public class GuiDialogs {

    /**
     * Muestra un mensaje de error y espera a que se cierre
     * @param parent El componente sobre el que se muestra
     * @param message El mensaje de error
     */
    public static void errorBox(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
