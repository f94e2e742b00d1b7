package TallaNo;

/**
 * The owner's context handed to a ValueStore.
 */
interface StoreContext {
}
