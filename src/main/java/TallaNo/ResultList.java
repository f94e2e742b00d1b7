package TallaNo;

import java.util.ArrayList;

/**
 * A list of query parts or rows.
 */
public class ResultList<T> extends ArrayList<T> {
}
