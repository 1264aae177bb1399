/*
 * Helpers for the Swing tests: run a task on the event thread and return its result, read a
 * private field by name, and poll for a visible dialog holding a given component.
 */
package vista;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test helpers: run on the Swing thread, read private fields, wait for a dialog. */
final class Ventanas {

    /**
     * invokeAndWait blocks until the task ends; a checked exception is wrapped so the Runnable may
     * throw it, and invokeAndWait wraps it again for the caller.
     */
    static <T> T enEdt(Callable<T> tarea) throws Exception {
        AtomicReference<T> resultado = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado.set(tarea.call());
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        return resultado.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not inherited.
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(objeto);
    }

    /** Waits for a visible dialog whose content holds a component of the given class. */
    static JDialog esperarDialogo(Class<?> contenido) throws Exception {
        // Up to 100 tries 50 ms apart, about 5 seconds, before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && contiene(((JDialog) w).getContentPane(), contenido)) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se abrio un dialogo con " + contenido.getSimpleName());
    }

    private static boolean contiene(Container c, Class<?> clase) {
        for (java.awt.Component hijo : c.getComponents()) {
            // Recurses into nested containers, so a component wrapped in inner panels is still
            // found.
            if (clase.isInstance(hijo) || hijo instanceof Container && contiene((Container) hijo, clase)) {
                return true;
            }
        }
        return false;
    }
}
