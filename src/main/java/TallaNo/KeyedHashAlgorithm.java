package TallaNo;

/**
 * A message authentication code.
 */
public abstract class KeyedHashAlgorithm extends CryptoAlgorithm {
	public abstract byte[] hash(byte[] key, byte[] data) throws CryptoException;
}
