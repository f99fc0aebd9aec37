package search10;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interfaz para permitir la generación de utilidades del Filtro de Bloom.
 */
public interface RemoteBloomFilter extends Remote, Serializable {

    /**
     * Port 1099 is the default port of the Java RMI registry, so a registry started without an
     * explicit port listens here. Server and clients must agree on this value or the lookup fails
     * to connect.
     */
    public static final int PORT = 1099;
    /**
     * Name under which the remote object is bound in the registry. Clients look it up by this
     * exact string, so changing it on one side only makes the lookup fail with NotBoundException.
     */
    public static final String SERVICE_NAME = "RemoteBloomFilter";

    /**
     * Añadir historial al filtro.
     *
     * @param history Historial
     * @throws java.rmi.RemoteException Excepcion de conexion remota.
     */
    public void addHistory(int[][] history) throws RemoteException;

    /**
     * Comprobar historial de una personas en el filtro de Bloom.
     *
     * @param history Historial
     * @return Existe el historial en el filtro o no existe.
     * @throws java.rmi.RemoteException Excepcion de conexion remota.
     */
    public boolean inHistory(int[][] history) throws RemoteException;

    /**
     * Obtener el tamaño de numero de inserciones que se han hecho en en filtro
     * de blom.
     *
     * @return Tamaño del filtro de Bloom
     * @throws java.rmi.RemoteException Excepcion de conexion remota.
     */
    public int getCurrentSize() throws RemoteException;

    /**
     * Establecer el tamaño de numero de inserciones del filtro de Bloom.
     *
     * @param size Tamaño del filtro de Bloom
     * @throws java.rmi.RemoteException Excepcion de conexion remota.
     */
    public void setCurrentSize(int size) throws RemoteException;

    /**
     * Reiniciar el contenido del filtro de Bloom, con un nuevo tamaño de
     * capacidad.
     *
     * @param newSize Nuevo tamaño de elementos o numero de inserciones.
     * @throws java.rmi.RemoteException Excepcion de conexion remota.
     */
    public void refresh(int newSize) throws RemoteException;
    
}
