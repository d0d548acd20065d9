package proto;

/**
 * Stands for protobuf-nano's MessageNano, the bound of app.security.ParcelableBytes (the library is
 * not a dependency of the app); nothing calls a member of it.
 */
public abstract class ProtoMessage {
}
