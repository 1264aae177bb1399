/*
 * Checks that updating an id the controller never gave out fails with ExcepcionCarrera naming that
 * id.
 */
package controlador;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import modelo.CambioVelocidadTaqueo;

class ControladorCarreraTest {

    @Test
    void actualizarUnIdQueNoTieneFalla() {
        ControladorCarrera cont = new ControladorCarrera();
        // Adding one change first gives the map id 1, so 99 fails for being unknown rather than
        // for an empty store.
        cont.agregarCambioVelocidad(new CambioVelocidadTaqueo());
        ExcepcionCarrera ex = assertThrows(ExcepcionCarrera.class,
                () -> cont.actualizarCambioVelocidad("99", new CambioVelocidadTaqueo()));
        assertTrue(ex.getMessage().contains("99"));
    }
}
