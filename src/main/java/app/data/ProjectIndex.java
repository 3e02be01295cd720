/*
 * Shared holder for a list of mask names; the instance and the list both start null.
 */
package app.data;

import java.util.List;

public class ProjectIndex {

    public static ProjectIndex instance;

    public List<String> maskNames;

}
