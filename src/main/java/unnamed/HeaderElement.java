package unnamed;

public interface HeaderElement {

    /**
     * Parameters can be read by index or by name. getParameterCount gives the valid index range.
     */
    HeaderParameter getParameter(int index);

    HeaderParameter getParameterByName(String name);

    String getName();

    String getValue();

    HeaderParameter[] getParameters();

    int getParameterCount();

}
