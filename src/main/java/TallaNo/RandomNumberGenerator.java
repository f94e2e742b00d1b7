package TallaNo;

/**
 * A source of random bytes.
 */
public abstract class RandomNumberGenerator extends CryptoAlgorithm {
	public abstract byte[] nextBytes(int count) throws CryptoException;
}
