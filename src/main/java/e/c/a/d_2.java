package e.c.a;

import java.util.Map;

/**
 * Hands ad views to the reward activities: the activity looks its view up under the "map_key" extra.
 */
public class d_2 {
    public static Map<String, Object> ʻ;
}
