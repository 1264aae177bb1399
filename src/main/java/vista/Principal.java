/*
 * The start: creates the race controller with one speed change and a small window whose buttons
 * open that change's editor and the about box, each in a modal dialog. A listener on the event
 * dispatcher shows the speed now stored, so a saved change is seen.
 */
package vista;

import controlador.ControladorCarrera;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import modelo.CambioVelocidadHora;

/**
 * Inicio de la aplicacion
 * 
 */
public class Principal {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                mostrar();
            }
        });
    }

    /**
     * Crea la carrera y muestra la ventana principal
     */
    private static void mostrar() {
        final ControladorCarrera cont = new ControladorCarrera();
        final String id = cont.agregarCambioVelocidad(new CambioVelocidadHora());

        final JFrame ventana = new JFrame("Carrera de regularidad");
        ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        final JLabel etiVelocidad = new JLabel("Velocidad: 0");

        JButton botCambio = new JButton("Cambio de velocidad");
        botCambio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                abrirDialogo(ventana, "Cambio de velocidad", new PanelCambioVelocidad(cont, id));
            }
        });
        JButton botAcerca = new JButton("Acerca de");
        botAcerca.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                abrirDialogo(ventana, "Acerca de", new PanelAcerca());
            }
        });

        DisparadorEventos.get().agregarEscucha(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                etiVelocidad.setText("Velocidad: " + cont.getCambioVelocidad(id).getVelocidad());
                ventana.pack();
            }
        });

        JPanel panel = new JPanel(new FlowLayout());
        panel.add(botCambio);
        panel.add(botAcerca);
        panel.add(etiVelocidad);
        ventana.add(panel);
        ventana.pack();
        ventana.setLocationRelativeTo(null);
        ventana.setVisible(true);
    }

    /**
     * Muestra el panel en un dialogo modal; el panel lo oculta y luego se libera
     */
    private static void abrirDialogo(JFrame ventana, String titulo, JPanel panel) {
        JDialog dialogo = new JDialog(ventana, titulo, true);
        dialogo.add(panel);
        dialogo.pack();
        dialogo.setLocationRelativeTo(ventana);
        dialogo.setVisible(true);
        dialogo.dispose();
    }
}
