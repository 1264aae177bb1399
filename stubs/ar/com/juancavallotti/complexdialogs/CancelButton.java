/*
 * Stand-in for the outside dialogs library ar.com.juancavallotti, which no registry serves: marks
 * the field of a panel that holds its cancelar button, kept at run time.
 */
package ar.com.juancavallotti.complexdialogs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca el boton de cancelar de un panel
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CancelButton {
}
