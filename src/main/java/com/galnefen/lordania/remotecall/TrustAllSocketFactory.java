package com.galnefen.lordania.remotecall;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

// https请求使用的SSL套接字工厂，证书由TrustAllTrustManager校验
class TrustAllSocketFactory extends SSLSocketFactory {
	/**
	 * Built in the constructor and used by both createSocket overrides, so sockets come from this
	 * context rather than the parent factory.
	 */
	SSLContext sslContext;

	public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);
		// The context is created and initialised before any socket can be requested; the manager
		// receives this factory while it is still being built.
		sslContext = SSLContext.getInstance("TLS");
		TrustAllTrustManager tm = new TrustAllTrustManager(this);
		// A null key manager array means no client certificate is presented; a null SecureRandom
		// leaves the default source in use.
		sslContext.init(null, new TrustManager[] {tm}, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
