/*
 * Drives the speed change editor through its private fields: each case stores one change in a
 * fresh controller, opens the panel on its id in a visible frame, then checks which option and
 * fields it shows, what Aceptar stores and which errors keep the old change. The counter avisos,
 * registered once on the shared dispatcher, shows that a save tells listeners exactly once.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.campo;
import static vista.Ventanas.enEdt;

import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import controlador.ControladorCarrera;
import modelo.CambioVelocidad;
import modelo.CambioVelocidadDistancia;
import modelo.CambioVelocidadHora;
import modelo.CambioVelocidadTaqueo;
import modelo.HoraDispositivo;

class PanelCambioVelocidadTest {

    /**
     * Static because the dispatcher is one instance for the whole run and has no way to remove a
     * listener, so counts are compared before and after a save rather than as absolute values.
     */
    private static final AtomicInteger avisos = new AtomicInteger();
    private ControladorCarrera cont;
    private String id;
    private JFrame ventana;
    private PanelCambioVelocidad panel;

    @BeforeAll
    static void escuchar() {
        // Registered once for the class; adding it per test would stack listeners on the shared
        // dispatcher and raise the count more than once per save.
        DisparadorEventos.get().agregarEscucha(e -> avisos.incrementAndGet());
    }

    @AfterEach
    void cerrar() throws Exception {
        // Tests also call this between cases, so each case disposes its frame before the next one
        // opens.
        enEdt(() -> { ventana.dispose(); return null; });
    }

    private static String km(double km) {
        // Uses the default locale, since the distance field's text is expected to equal it; 12.5
        // gives 12.50 with that locale's decimal and grouping signs.
        return new DecimalFormat("#,##0.00").format(km);
    }

    private static CambioVelocidadHora hora(int h, int m, int s, int c, boolean referencia) {
        HoraDispositivo hd = new HoraDispositivo();
        hd.setHoras(h);
        hd.setMinutos(m);
        hd.setSegundos(s);
        hd.setCentesimas(c);
        CambioVelocidadHora cvh = new CambioVelocidadHora();
        cvh.setHora(hd);
        cvh.setReferencia(referencia);
        return cvh;
    }

    private static CambioVelocidadDistancia distancia(int metros, boolean encadenado, boolean absoluto) {
        CambioVelocidadDistancia cvd = new CambioVelocidadDistancia();
        cvd.setDistancia(metros);
        cvd.setEncadenado(encadenado);
        cvd.setAbsoluto(absoluto);
        return cvd;
    }

    /**
     * Every opened change gets speed 50 so the speed field loads a known value; the panel is built
     * on the event thread only after the change is stored, because it is given just the id.
     */
    private void abrir(CambioVelocidad cv) throws Exception {
        cv.setVelocidad(50);
        id = cont.agregarCambioVelocidad(cv);
        enEdt(() -> {
            panel = new PanelCambioVelocidad(cont, id);
            ventana = new JFrame();
            ventana.add(panel);
            ventana.pack();
            ventana.setVisible(true);
            return null;
        });
    }

    /**
     * A fresh controller per case keeps the last time of earlier cases out of the one under test.
     */
    private void nuevo(CambioVelocidad cv) throws Exception {
        cont = new ControladorCarrera();
        abrir(cv);
    }

    private String texto(String nombre) throws Exception {
        return enEdt(() -> ((JTextComponent) campo(panel, nombre)).getText());
    }

    private boolean habilitado(String nombre) throws Exception {
        return enEdt(() -> ((java.awt.Component) campo(panel, nombre)).isEnabled());
    }

    private boolean marcado(String nombre) throws Exception {
        return enEdt(() -> ((AbstractButton) campo(panel, nombre)).isSelected());
    }

    private void escribir(String nombre, String texto) throws Exception {
        enEdt(() -> { ((JTextComponent) campo(panel, nombre)).setText(texto); return null; });
    }

    private void pulsar(String nombre) throws Exception {
        enEdt(() -> { ((AbstractButton) campo(panel, nombre)).doClick(); return null; });
    }

    /** Asserts which of time, distance and chain are enabled. */
    private void assertHabilitados(boolean tiempo, boolean dist, boolean encadenado) throws Exception {
        assertEquals(tiempo, habilitado("tfTiempo"), "tiempo");
        assertEquals(dist, habilitado("tfDistancia"), "distancia");
        assertEquals(encadenado, habilitado("chkEncadenado"), "encadenado");
    }

    @Test
    void cargaCadaTipoEnSuOpcion() throws Exception {
        // Hours 1, minutes 2, seconds 3 and hundredths 4 must come out as 01:02:03.04, each part
        // two digits wide.
        nuevo(hora(1, 2, 3, 4, false));
        assertTrue(marcado("radioTiempo"));
        assertEquals("50", texto("tfVelocidad"));
        assertEquals("01:02:03.04", texto("tfTiempo"));
        assertHabilitados(true, false, false);
        cerrar();

        nuevo(hora(0, 10, 0, 0, true));
        assertTrue(marcado("radioReferencia"));
        assertHabilitados(true, false, false);
        cerrar();

        // A taqueo change has no time of its own, so the time field is expected to show the
        // controller's last time, here taken from the change added just before.
        cont = new ControladorCarrera();
        cont.agregarCambioVelocidad(hora(2, 30, 15, 50, false));
        abrir(new CambioVelocidadTaqueo());
        assertTrue(marcado("radioTaqueo"));
        assertEquals("02:30:15.50", texto("tfTiempo"));
        assertHabilitados(false, false, false);
        cerrar();

        // 12500 metres show as 12.50 km; of the cases loaded here, chained distance is the only
        // one with the chain box enabled.
        nuevo(distancia(12500, true, false));
        assertTrue(marcado("radioDistancia"));
        assertEquals(km(12.5), texto("tfDistancia"));
        assertTrue(marcado("chkEncadenado"));
        assertHabilitados(false, true, true);
        cerrar();

        nuevo(distancia(3000, false, true));
        assertTrue(marcado("radioAbsoluto"));
        assertHabilitados(false, true, false);
    }

    @Test
    void referenciaTrasTaqueoHabilitaElTiempo() throws Exception {
        // Switching from taqueo to reference must enable the time field again instead of leaving
        // it disabled from the taqueo choice.
        nuevo(hora(0, 0, 0, 0, false));
        pulsar("radioTaqueo");
        assertHabilitados(false, false, false);
        pulsar("radioReferencia");
        assertHabilitados(true, false, false);
    }

    /** Chooses the kind, types speed 60, accepts, and checks the window hid and listeners heard. */
    private CambioVelocidad guardar(String radio, String campo, String texto, boolean encadenar) throws Exception {
        nuevo(new CambioVelocidadTaqueo());
        pulsar(radio);
        if (campo != null) {
            escribir(campo, texto);
        }
        if (encadenar) {
            pulsar("chkEncadenado");
        }
        escribir("tfVelocidad", "60");
        // Read just before Aceptar, so only notices fired by this save are counted.
        int antes = avisos.get();
        pulsar("botAceptar");
        assertFalse(enEdt(() -> ventana.isVisible()));
        assertEquals(antes + 1, avisos.get());
        CambioVelocidad cv = cont.getCambioVelocidad(id);
        assertEquals(60, cv.getVelocidad());
        cerrar();
        return cv;
    }

    @Test
    void guardaCadaTipo() throws Exception {
        // The stored change was a taqueo one, so getting a time change back shows the panel stores
        // an object of the kind chosen.
        CambioVelocidadHora cvh = assertInstanceOf(CambioVelocidadHora.class,
                guardar("radioTiempo", "tfTiempo", "01:02:03.04", false));
        HoraDispositivo h = cvh.getHora();
        assertEquals("1 2 3 4", h.getHoras() + " " + h.getMinutos() + " " + h.getSegundos() + " " + h.getCentesimas());
        assertFalse(cvh.getReferencia());
        // assertSame shows the controller keeps the saved change's own time object as its last
        // time.
        assertSame(h, cont.getUltimaHora());

        cvh = assertInstanceOf(CambioVelocidadHora.class, guardar("radioReferencia", "tfTiempo", "00:10:00.00", false));
        assertTrue(cvh.getReferencia());

        // Taqueo takes no field, so null is passed and nothing is typed.
        CambioVelocidad cvt = guardar("radioTaqueo", null, null, false);
        assertInstanceOf(CambioVelocidadTaqueo.class, cvt);
        assertFalse(cvt.isEncadenado());

        CambioVelocidadDistancia cvd = assertInstanceOf(CambioVelocidadDistancia.class,
                guardar("radioDistancia", "tfDistancia", km(2.01), true));
        assertEquals(2010, cvd.getDistancia());
        assertTrue(cvd.isEncadenado());
        assertFalse(cvd.isAbsoluto());

        // Plain 12 is read as 12 km and stored as 12000 metres.
        cvd = assertInstanceOf(CambioVelocidadDistancia.class, guardar("radioAbsoluto", "tfDistancia", "12", false));
        assertEquals(12000, cvd.getDistancia());
        assertTrue(cvd.isAbsoluto());
    }

    /** Accepts with one field wrong: the modal error is shown and the stored change stays. */
    private void assertError(String radio, String campo, String texto, String mensaje) throws Exception {
        nuevo(new CambioVelocidadTaqueo());
        CambioVelocidad antes = cont.getCambioVelocidad(id);
        pulsar(radio);
        escribir("tfVelocidad", "60");
        escribir(campo, texto);
        if (campo.equals("tfTiempo")) { // leaving the field, as the click on Aceptar does
            enEdt(() -> {
                java.awt.Component c = campo(panel, campo);
                KeyboardFocusManager.getCurrentKeyboardFocusManager()
                        .redispatchEvent(c, new FocusEvent(c, FocusEvent.FOCUS_LOST));
                return null;
            });
        }
        AbstractButton aceptar = campo(panel, "botAceptar");
        // Aceptar is queued rather than run through enEdt, because the modal error blocks the
        // click until closed; this thread polls for the dialog instead.
        SwingUtilities.invokeLater(aceptar::doClick);
        JDialog error = Ventanas.esperarDialogo(JOptionPane.class);
        assertTrue(error.isModal());
        JOptionPane op = enEdt(() -> (JOptionPane) error.getContentPane().getComponent(0));
        assertEquals(mensaje, enEdt(() -> op.getMessage()));
        // Disposing the error lets the blocked click return, leaving the editor open for the
        // checks below.
        enEdt(() -> { error.dispose(); return null; });
        // The very same object as before, so a failed save replaced nothing.
        assertSame(antes, cont.getCambioVelocidad(id));
        assertTrue(enEdt(() -> ventana.isVisible()));
        cerrar();
    }

    @Test
    void erroresDejanElCambio() throws Exception {
        // Speed 0 fails the range check, abc is no distance, and minute 75 is above the time
        // field's limit of 59.
        assertError("radioTaqueo", "tfVelocidad", "0", "La velocidad debe ser superior a 0");
        assertError("radioDistancia", "tfDistancia", "abc", "Error al leer la distancia");
        assertError("radioTiempo", "tfTiempo", "01:75:00.00", "Error al leer el tiempo");
    }

    @Test
    void cancelarDejaElCambio() throws Exception {
        // Cancel after changing the option and speed must hide the window and keep the original
        // change with its speed of 50.
        nuevo(hora(1, 0, 0, 0, false));
        CambioVelocidad antes = cont.getCambioVelocidad(id);
        pulsar("radioTaqueo");
        escribir("tfVelocidad", "60");
        pulsar("botCancelar");
        assertFalse(enEdt(() -> ventana.isVisible()));
        assertSame(antes, cont.getCambioVelocidad(id));
        assertEquals(50, antes.getVelocidad());
    }
}
