/*
 * Holds the race's speed changes by id. Each change given to it, added or updated, that is placed
 * at a time also becomes the last time, which the editing panel shows for taqueo and distance
 * changes.
 */
package controlador;

import java.util.HashMap;
import java.util.Map;

import modelo.CambioVelocidad;
import modelo.CambioVelocidadHora;
import modelo.HoraDispositivo;

/**
 * Controla los datos de la carrera
 * 
 */
public class ControladorCarrera {

    /** Los cambios de velocidad por id */
    private final Map<String, CambioVelocidad> cambios = new HashMap<String, CambioVelocidad>();
    /** El proximo id a entregar */
    private int proximoId = 1;
    /** La hora del ultimo cambio por hora recibido */
    private HoraDispositivo ultimaHora;

    /**
     * Agrega un cambio de velocidad
     * @param cv El cambio a agregar
     * @return El id del cambio agregado
     */
    public String agregarCambioVelocidad(CambioVelocidad cv) {
        String id = String.valueOf(proximoId++);
        cambios.put(id, cv);
        recordarHora(cv);
        return id;
    }

    /**
     * @param id El id del cambio
     * @return El cambio guardado con ese id, o null si no hay ninguno
     */
    public CambioVelocidad getCambioVelocidad(String id) {
        return cambios.get(id);
    }

    /**
     * Reemplaza el cambio guardado con ese id
     * @param id El id del cambio
     * @param cv El nuevo cambio
     * @throws ExcepcionCarrera Si no hay un cambio con ese id
     */
    public void actualizarCambioVelocidad(String id, CambioVelocidad cv) throws ExcepcionCarrera {
        if (!cambios.containsKey(id)) {
            throw new ExcepcionCarrera("No existe el cambio de velocidad " + id);
        }
        cambios.put(id, cv);
        recordarHora(cv);
    }

    /** @return La hora del ultimo cambio por hora, o null si no hubo ninguno */
    public HoraDispositivo getUltimaHora() {
        return ultimaHora;
    }

    private void recordarHora(CambioVelocidad cv) {
        if (cv instanceof CambioVelocidadHora) {
            ultimaHora = ((CambioVelocidadHora) cv).getHora();
        }
    }
}
