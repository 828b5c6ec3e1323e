/*
 * Cipher suite queries go straight to the platform default factory, while each createSocket
 * overload builds the socket there and passes it through track before returning it. The
 * SocketConfig is shared with whoever built this factory, and its receiveBufferSize is read at
 * every creation, so a changed value applies to later sockets.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that delegates to {@link SSLSocketFactory#getDefault()}, applies the configured
 * receive buffer size and records every socket it creates.
 */
public final class SocketTrackingFactory extends SSLSocketFactory {

    /**
     * Resolved once per factory, at construction, from the static SSLSocketFactory.getDefault.
     */
    public final SSLSocketFactory delegate = (SSLSocketFactory) getDefault();
    public final SocketConfig settings;

    public SocketTrackingFactory(SocketConfig settings) {
        this.settings = settings;
    }

    public final Socket track(Socket socket) throws SocketException {
        int i = this.settings.receiveBufferSize;
        // Zero or negative keeps the platform's buffer size; if setReceiveBufferSize throws, the
        // socket is neither recorded nor returned.
        if (i > 0) {
            socket.setReceiveBufferSize(i);
        }
        this.settings.sockets.add(socket);
        return socket;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // The layered overload wraps an existing socket; the returned SSL socket, not the one
        // passed in, is what gets recorded.
        return track(this.delegate.createSocket(socket, str, i, z));
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        return track(this.delegate.createSocket(str, i));
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return track(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return track(this.delegate.createSocket(inetAddress, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return track(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }
}
