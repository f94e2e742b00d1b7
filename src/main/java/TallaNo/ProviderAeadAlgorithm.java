package TallaNo;

import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES in GCM (aes-gcm, aesgcm) or CCM (aes-ccm) mode: the IV is the nonce and a 128-bit tag is
 * appended to the cipher text.
 */
class ProviderAeadAlgorithm extends ProviderSymmetricAlgorithm {
	ProviderAeadAlgorithm(String name, String providerName) {
		super(name, providerName);
	}

	@Override
	String transformationFor(String name) {
		return name.equals("aes-ccm") ? "AES/CCM/NoPadding" : "AES/GCM/NoPadding";
	}

	@Override
	AlgorithmParameterSpec spec(byte[] iv) {
		return new GCMParameterSpec(128, iv);
	}
}
