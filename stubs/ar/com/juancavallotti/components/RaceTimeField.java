/*
 * Stand-in for the outside dialogs library ar.com.juancavallotti, which no registry serves: only
 * the members the views call. A field for a race time written HH:MM:SS.CC (hours, minutes,
 * seconds, hundredths); commitEdit rejects text of another form or with minutes or seconds above
 * 59. Losing the focus keeps the typed text, so the panel's commitEdit sees and rejects a bad time.
 */
package ar.com.juancavallotti.components;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

/**
 * Campo de texto para una hora de carrera
 */
public class RaceTimeField extends JFormattedTextField {

    private static final long serialVersionUID = 1L;

    public RaceTimeField() {
        super(crearFormato());
        setFocusLostBehavior(COMMIT);
    }

    private static MaskFormatter crearFormato() {
        try {
            MaskFormatter formato = new MaskFormatter("##:##:##.##") {
                @Override
                public Object stringToValue(String value) throws ParseException {
                    Object hora = super.stringToValue(value);
                    int[] campos = leerCampos(value);
                    if (campos[1] > 59 || campos[2] > 59) {
                        throw new ParseException(value, 3);
                    }
                    return hora;
                }
            };
            formato.setPlaceholderCharacter('0');
            return formato;
        } catch (ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * @return Las horas, minutos, segundos y centesimas del texto
     */
    public int[] readFields() {
        return leerCampos(getText());
    }

    private static int[] leerCampos(String texto) {
        int[] campos = new int[4];
        for (int i = 0; i < campos.length; i++) {
            campos[i] = Integer.parseInt(texto.substring(i * 3, i * 3 + 2));
        }
        return campos;
    }
}
