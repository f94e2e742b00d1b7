package TallaNo;

/**
 * Abstract base for threshold schemes that split a secret into shares
 * and combine shares back into the secret.
 */
public abstract class ThresholdScheme extends CryptoAlgorithm
{

/**
 * Each row of the result is one share; combine takes such rows back.
 */
public abstract byte[][] split(byte[] secret) throws CryptoException;

public abstract byte[] combine(byte[][] shares) throws CryptoException;

/**
 * Parameters reach the scheme only through configure.
 */
public abstract void configure(ParameterSet parameters) throws CryptoException;
}
