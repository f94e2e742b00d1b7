package TallaNo;

/**
 * The database statements run against, as the driver that loads this library hands it in.
 */
public class Database {
}
