/*
 * The views' one event dispatcher: a panel that changes the race's data calls datosActualizados,
 * and every registered listener is told.
 */
package vista;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Avisa a los interesados que los datos cambiaron
 * 
 */
public class DisparadorEventos {

    private static final DisparadorEventos instancia = new DisparadorEventos();

    private final List<ChangeListener> escuchas = new ArrayList<ChangeListener>();

    /** @return El unico disparador de eventos */
    public static DisparadorEventos get() {
        return instancia;
    }

    public void agregarEscucha(ChangeListener escucha) {
        escuchas.add(escucha);
    }

    /**
     * Avisa que los datos fueron actualizados
     */
    public void datosActualizados() {
        ChangeEvent evt = new ChangeEvent(this);
        for (ChangeListener escucha : escuchas) {
            escucha.stateChanged(evt);
        }
    }
}
