/*
 * Declares a provider's name, the names of the asymmetric, keyed-hash and symmetric algorithms it
 * offers, and factories that build algorithm objects by name, each free to throw CryptoException.
 */
package TallaNo;

import java.util.List;

/**
 * Hands out algorithm objects by name and lists the names it knows.
 */
public abstract class CryptoProvider {
	public abstract String getProviderName();

	/**
	 * The lists are raw, so their element type is set only by the implementation.
	 */
	public abstract List getAsymmetricAlgorithms();

	public abstract List getKeyedHashAlgorithms();

	public abstract List getSymmetricAlgorithms();

	public abstract CryptoAlgorithm createAsymmetricAlgorithm(String name) throws CryptoException;

	public abstract HashAlgorithm createHashAlgorithm(String name) throws CryptoException;

	public abstract HashAlgorithm createSignatureHashAlgorithm(String name) throws CryptoException;

	public abstract KeyedHashAlgorithm createKeyedHashAlgorithm(String name) throws CryptoException;

	public abstract RandomNumberGenerator createRandomNumberGenerator(String name) throws CryptoException;

	public abstract SymmetricAlgorithm createSymmetricAlgorithm(String name) throws CryptoException;
}
