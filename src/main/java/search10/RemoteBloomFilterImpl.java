/*
 * Keeps a Bloom filter of int[][] histories behind RMI. Each history is hashed into seven bit
 * positions: addHistory sets them and inHistory checks that all are set. Every public method
 * synchronizes on the single instance, and refresh resizes and clears the filter.
 */
package search10;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.BitSet;
import java.util.stream.IntStream;

/**
 * Filtro de Bloom remoto de historiales, publicado en el registro RMI.
 */
public class RemoteBloomFilterImpl extends UnicastRemoteObject implements RemoteBloomFilter {

    private static final int DEFAULT_SIZE = 1000;
    private static final int BITS_PER_INSERTION = 10;
    private static final int HASHES = 7;

    private BitSet bits;
    private int numBits;
    /**
     * Counts addHistory calls, repeats included; setCurrentSize can overwrite it.
     */
    private int currentSize;

    public RemoteBloomFilterImpl() throws RemoteException {
        refresh(DEFAULT_SIZE);
    }

    @Override
    public synchronized void addHistory(int[][] history) throws RemoteException {
        positions(history).forEach(bits::set);
        currentSize++;
    }

    @Override
    public synchronized boolean inHistory(int[][] history) throws RemoteException {
        return positions(history).allMatch(bits::get);
    }

    @Override
    public synchronized int getCurrentSize() throws RemoteException {
        return currentSize;
    }

    @Override
    public synchronized void setCurrentSize(int size) throws RemoteException {
        currentSize = size;
    }

    @Override
    public synchronized void refresh(int newSize) throws RemoteException {
        // Ten bits per expected insertion, so refresh(100) gives 1000 bits. refresh(0) leaves zero
        // bits, and floorMod in positions then throws ArithmeticException.
        numBits = newSize * BITS_PER_INSERTION;
        bits = new BitSet(numBits);
        currentSize = 0;
    }

    private IntStream positions(int[][] history) {
        int hash = Arrays.deepHashCode(history);
        // Mixes the high half of the hash into the step, and the | 1 makes the step odd, so it is
        // never zero.
        int step = (hash >>> 16 ^ hash * 0x9E3779B9) | 1;
        // Double hashing: the positions are hash + i*step for i from 0 to 6. floorMod keeps each
        // one in [0, numBits) even when the int sum overflows to a negative value.
        return IntStream.range(0, HASHES).map(i -> Math.floorMod(hash + i * step, numBits));
    }

    public static void main(String[] args) throws Exception {
        // Creates the registry inside this JVM on PORT and binds a new instance, replacing any
        // earlier binding under SERVICE_NAME.
        LocateRegistry.createRegistry(PORT).rebind(SERVICE_NAME, new RemoteBloomFilterImpl());
    }
}
