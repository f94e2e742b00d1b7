package TallaNo;

/**
 * How much of a ValueStore's source is held: a miss is only known to be absent when Full.
 */
enum CacheState {
	Empty,
	Partial,
	Full
}
