package app.core2;

public interface ProtoMessageList<T extends NumberedEnum> {}
