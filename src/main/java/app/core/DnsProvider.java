package app.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Resolves a host for the download engine's connections.
 */
public interface DnsProvider {

    List<InetAddress> lookup(String host) throws UnknownHostException;
}
