package TallaNo;

/**
 * Maps a pair of strings to a single string.
 */
public interface StringPairMapper {

    public String apply(String to, String from);

}
