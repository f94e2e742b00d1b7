/*
 * Declares a one-shot digest of a whole byte array.
 */
package TallaNo;

/**
 * A message digest.
 */
public abstract class HashAlgorithm extends CryptoAlgorithm {
	public abstract byte[] hash(byte[] data) throws CryptoException;
}
