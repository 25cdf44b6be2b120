/*
 * One parsed part of a header value: its name, its value, and parameters read by index or by name.
 */
package unnamed;

import org.apache.http.NameValuePair;

public interface HeaderElement {

    NameValuePair getParameter(int index);

    NameValuePair getParameterByName(String name);

    String getName();

    String getValue();

    NameValuePair[] getParameters();

    int getParameterCount();

}
