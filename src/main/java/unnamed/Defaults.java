/*
 * Exposes ImageTarget.DEFAULT_STYLE as the shared constant defaultStyle.
 */
package unnamed;

public interface Defaults {

    ImageTarget defaultStyle = ImageTarget.DEFAULT_STYLE;
}
