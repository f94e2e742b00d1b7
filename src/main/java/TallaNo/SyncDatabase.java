package TallaNo;

/**
 * A database whose changes are read to synchronise copies of it.
 */
public class SyncDatabase extends Database {
}
