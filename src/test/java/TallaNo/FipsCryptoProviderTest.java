/*
 * Tests FipsCryptoProvider's factory methods. Each takes an algorithm name and returns a hash,
 * keyed hash, cipher, random generator or asymmetric algorithm. Names match regardless of case,
 * and some have aliases ("aes-gcm" and "aesgcm", "3des" and "tripledes"). A refused name raises
 * CryptoException. One message covers algorithms FIPS mode forbids, and another covers names the
 * provider does not recognise.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import org.junit.jupiter.api.Test;

class FipsCryptoProviderTest {
	private final FipsCryptoProvider p = new FipsCryptoProvider();
	private static final byte[] ABC = "abc".getBytes();

	private static String hex(byte[] b) {
		return HexFormat.of().formatHex(b);
	}

	@Test
	void hashesAndKeyedHashesMatchPublishedVectors() throws Exception {
		// The expected digests are fixed reference outputs for the input "abc", so any change in
		// how a name maps to an algorithm or how the bytes are handled fails here.
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex(p.createHashAlgorithm("SHA-256").hash(ABC)));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(p.createSignatureHashAlgorithm("sha1").hash(ABC)));
		// SHA-512 yields 512 bits, or 64 bytes, so only the length is checked.
		assertEquals(64, p.createHashAlgorithm("sha512").hash(ABC).length);
		byte[] key = new byte[20];
		Arrays.fill(key, (byte) 0x0b);
		// This is HMAC-SHA256 of "Hi There" under a 20-byte key filled with 0x0b, compared with a
		// fixed reference tag.
		assertEquals("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7",
				hex(p.createKeyedHashAlgorithm("HmacSHA256").hash(key, "Hi There".getBytes())));
	}

	@Test
	void ciphersRoundTrip() throws Exception {
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		iv[0] = 1;
		byte[] message = "attack at dawn, bring coffee".getBytes();
		SymmetricAlgorithm aes = p.createSymmetricAlgorithm("AES");
		byte[] sealed = aes.encrypt(key, iv, message);
		// The 28-byte message comes back as 32 bytes, so this AES mode pads up to a whole 16-byte
		// block.
		assertEquals(32, sealed.length);
		assertArrayEquals(message, aes.decrypt(key, iv, sealed));
		SymmetricAlgorithm gcm = p.createSymmetricAlgorithm("aes-gcm");
		// GCM takes a 12-byte nonce, so the first 12 bytes of the IV are reused.
		byte[] nonce = Arrays.copyOf(iv, 12);
		byte[] tagged = gcm.encrypt(key, nonce, message);
		// GCM output is ciphertext the same length as the message followed by a 16-byte tag: 28 +
		// 16 = 44.
		assertEquals(message.length + 16, tagged.length);
		assertArrayEquals(message, p.createSymmetricAlgorithm("aesgcm").decrypt(key, nonce, tagged));
		tagged[0] ^= 1;
		// Flipping one ciphertext bit makes tag verification fail, and the failure surfaces as
		// CryptoException, not as wrong plaintext.
		assertThrows(CryptoException.class, () -> gcm.decrypt(key, nonce, tagged));
		byte[] key24 = HexFormat.of().parseHex("0123456789abcdeffedcba987654321089abcdef01234567");
		SymmetricAlgorithm des = p.createSymmetricAlgorithm("tripledes");
		// Triple DES takes a 24-byte key and an 8-byte IV, which matches its block size.
		assertArrayEquals(message, des.decrypt(key24, new byte[8], des.encrypt(key24, new byte[8], message)));
	}

	@Test
	void randomBytesAndKeyPairs() throws Exception {
		assertEquals(32, p.createRandomNumberGenerator("rng").nextBytes(32).length);
		assertFalse(Arrays.equals(p.createRandomNumberGenerator("NonceAndIV").nextBytes(16), new byte[16]));
		KeyPair rsa = ((FipsAsymmetricAlgorithm) p.createAsymmetricAlgorithm("RSA")).generateKeyPair();
		// A generated RSA key has a 2048-bit modulus.
		assertEquals(2048, ((RSAPublicKey) rsa.getPublic()).getModulus().bitLength());
		// The name "ecdh" yields an elliptic-curve pair whose public key reports the algorithm
		// "EC".
		assertEquals("EC", ((FipsAsymmetricAlgorithm) p.createAsymmetricAlgorithm("ecdh")).generateKeyPair().getPublic().getAlgorithm());
	}

	@Test
	void namesListedAndRefused() {
		// The listing methods return lower-case names in a fixed order, and the symmetric list
		// includes both alias spellings.
		assertEquals(List.of("dsa", "ecdsa", "rsa"), p.getAsymmetricAlgorithms());
		assertEquals(5, p.getKeyedHashAlgorithms().size());
		assertEquals(List.of("aes", "aes-gcm", "3des", "tripledes"), p.getSymmetricAlgorithms());
		assertEquals("Acme FIPS-Compliant Crypto Provider", p.getProviderName());
		// The refusal message quotes the name exactly as it was passed, keeping its case ("MD5"
		// versus "md2").
		assertEquals("Hash algorithm \"MD5\" is not supported in FIPS compliance mode.",
				assertThrows(CryptoException.class, () -> p.createHashAlgorithm("MD5")).getMessage());
		assertEquals("Hash algorithm \"md2\" is not supported in FIPS compliance mode.",
				assertThrows(CryptoException.class, () -> p.createHashAlgorithm("md2")).getMessage());
		// "SHA-1" with a hyphen is not known to createHashAlgorithm, although
		// createSignatureHashAlgorithm accepts "sha1".
		assertEquals("Could not create hash algorithm: \"SHA-1\" not supported.",
				assertThrows(CryptoException.class, () -> p.createHashAlgorithm("SHA-1")).getMessage());
		assertEquals("Could not create keyed hash algorithm: \"hmacmd5\" not supported.",
				assertThrows(CryptoException.class, () -> p.createKeyedHashAlgorithm("hmacmd5")).getMessage());
		assertEquals("Could not create random number generator: \"urandom\" not supported.",
				assertThrows(CryptoException.class, () -> p.createRandomNumberGenerator("urandom")).getMessage());
		assertEquals("Could not create symmetric algorithm: \"des\" not supported.",
				assertThrows(CryptoException.class, () -> p.createSymmetricAlgorithm("des")).getMessage());
		assertEquals("Could not create asymmetric algorithm: \"dh\" not supported.",
				assertThrows(CryptoException.class, () -> p.createAsymmetricAlgorithm("dh")).getMessage());
	}
}
