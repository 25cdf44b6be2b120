/*
 * Read access to one header: its name, raw value and parsed elements.
 */
package unnamed;

public interface Header {

    String getName();

    String getValue();

    HeaderElement[] getElements();

}
