/*
 * Stand-in for the outside dialogs library ar.com.juancavallotti, which no registry serves: only
 * the member the views call. The limit lives in the field's document rather than in a
 * DocumentFilter, since a JFormattedTextField's formatter puts its own filter in place each time
 * it is installed (on focus changes); the document's insert and replace run before that filter.
 */
package ar.com.juancavallotti.components;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Ajustes de componentes de texto
 */
public class ComponentCustomizer {

    /**
     * Impide que el texto del campo supere una cantidad de caracteres
     * @param max La cantidad maxima de caracteres
     * @param field El campo a limitar
     */
    public static void setTextFieldMaxLength(final int max, JTextComponent field) {
        PlainDocument doc = new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (cabe(0, str)) {
                    super.insertString(offs, str, a);
                }
            }

            @Override
            public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                if (cabe(length, text)) {
                    super.replace(offset, length, text, attrs);
                }
            }

            private boolean cabe(int quitados, String agregado) {
                return agregado == null || getLength() - quitados + agregado.length() <= max;
            }
        };
        try {
            doc.insertString(0, field.getText(), null);
        } catch (BadLocationException ex) {
            throw new IllegalStateException(ex);
        }
        field.setDocument(doc);
    }
}
