/*
 * Tests the about panel, shown in a plain frame, and the text labels of the Evento constants.
 * Every Swing read and click goes through enEdt so it runs on the event thread.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.campo;
import static vista.Ventanas.enEdt;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.Test;

class PanelAcercaTest {

    @Test
    void muestraElHtmlYCerrarOcultaLaVentana() throws Exception {
        // The panel sits in a visible frame because the test checks that Cerrar hides the window
        // holding it.
        JFrame ventana = enEdt(() -> {
            JFrame v = new JFrame();
            v.add(new PanelAcerca());
            v.pack();
            v.setVisible(true);
            return v;
        });
        PanelAcerca panel = (PanelAcerca) ventana.getContentPane().getComponent(0);
        String texto = enEdt(() -> {
            Document doc = ((JEditorPane) campo(panel, "jEditorPane1")).getDocument();
            assertTrue(doc instanceof HTMLDocument);
            return doc.getText(0, doc.getLength());
        });
        assertTrue(texto.contains("GP 300 Versión 3.0"), texto);
        // The document's text is the rendered content, so finding no strong tag shows the HTML was
        // parsed rather than shown raw.
        assertFalse(texto.contains("<strong>"), texto);
        JButton cerrar = campo(panel, "jButton1");
        assertEquals("Cerrar", cerrar.getText());
        enEdt(() -> { cerrar.doClick(); return null; });
        assertFalse(enEdt(() -> ventana.isVisible()));
        enEdt(() -> { ventana.dispose(); return null; });
    }

    @Test
    void eventosMuestranSuEtiqueta() {
        // toString yields a short label that can differ from the constant name, while valueOf
        // still takes the name.
        assertEquals("CVD", Evento.CAMBIO_VELOCIDAD_DISTANCIA.toString());
        assertEquals("CVDe", "" + Evento.CAMBIO_VELOCIDAD_DISTANCIA_ENCADENADO);
        assertEquals("NUEVA ETAPA", Evento.FIN_ETAPA.toString());
        assertEquals(Evento.REFERENCIA, Evento.valueOf("REFERENCIA"));
    }
}
