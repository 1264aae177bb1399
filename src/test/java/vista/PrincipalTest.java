/*
 * Starts the whole application and checks that saving a speed in the editor dialog updates the
 * main window's label, and that the repacked window still shows that label whole.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.campo;
import static vista.Ventanas.enEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

class PrincipalTest {

    @Test
    void abreElCambioYMuestraLaVelocidadGuardada() throws Exception {
        // main only queues the window's creation; the enEdt call below runs after that queued
        // task, so the frame exists when searched.
        Principal.main(new String[0]);
        JFrame ventana = enEdt(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isVisible() && "Carrera de regularidad".equals(f.getTitle())) {
                    return (JFrame) f;
                }
            }
            return null;
        });
        Container contenido = (Container) ventana.getContentPane().getComponent(0);
        // Taken by position: the change button, the about button, then the label, in the order the
        // panel receives them.
        AbstractButton abrir = (AbstractButton) contenido.getComponent(0);
        assertEquals("Cambio de velocidad", abrir.getText());
        JLabel etiqueta = (JLabel) contenido.getComponent(2);

        // Queued rather than run through enEdt, because the modal dialog blocks the click until it
        // closes.
        SwingUtilities.invokeLater(abrir::doClick);
        JDialog dialogo = Ventanas.esperarDialogo(PanelCambioVelocidad.class);
        assertTrue(dialogo.isModal());
        Component panel = dialogo.getContentPane().getComponent(0);
        enEdt(() -> {
            ((JTextComponent) campo(panel, "tfVelocidad")).setText("60");
            ((AbstractButton) campo(panel, "botAceptar")).doClick();
            return null;
        });
        assertEquals("Velocidad: 60", enEdt(() -> etiqueta.getText()));
        enEdt(() -> null); // lets a queued relayout run, so the bounds below are the ones shown
        // The label's bounds, converted to content pane coordinates, must fit inside it, which
        // holds only if the window was packed again after the text grew.
        assertTrue(enEdt(() -> new Rectangle(ventana.getContentPane().getSize()).contains(
                SwingUtilities.convertRectangle(contenido, etiqueta.getBounds(), ventana.getContentPane()))),
                "la etiqueta queda fuera de la ventana");
        enEdt(() -> { ventana.dispose(); return null; });
    }
}
