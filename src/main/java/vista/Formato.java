/*
 * Text forms shared by the views; a device time is written HH:MM:SS.CC, the form the time field
 * reads back.
 */
package vista;

import modelo.HoraDispositivo;

/**
 * Da formato a los datos que se muestran
 * 
 */
public class Formato {

    /**
     * @param h La hora a mostrar
     * @return La hora como HH:MM:SS.CC
     */
    public static String formatoHoraDispositivo(HoraDispositivo h) {
        return String.format("%02d:%02d:%02d.%02d",
                h.getHoras(), h.getMinutos(), h.getSegundos(), h.getCentesimas());
    }
}
