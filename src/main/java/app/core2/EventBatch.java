/*
 * A message type with a flag, a description and two lists, built on GeneratedMessageLite. One
 * default instance is created and registered when the class loads. dynamicMethod answers numbered
 * requests using that instance.
 */
package app.core2;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatchBuilder> implements DefaultInstanceProvider {
   private static final EventBatch DEFAULT_INSTANCE;
   private int bitField;
   private boolean enabled;
   private String description = "";
   private ProtoList<BatchItem> items = (ProtoList<BatchItem>) (ProtoList) ProtoArrayList.EMPTY_LIST;
   private ProtoList<SessionInfo> tags = (ProtoList<SessionInfo>) (ProtoList) items;

   static {
      EventBatch batch = new EventBatch();
      DEFAULT_INSTANCE = batch;
      GeneratedMessageLite.registerDefaultInstance(EventBatch.class, batch);
   }

   public static EventBatch getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Requests are numbered from 1. Request 1 gives byte 1, 3 the layout info, 4 a fresh
      // EventBatch, 5 a builder and 6 the shared default. Request 2 and unknown numbers give null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
         	Object[] objects = new Object[]{"", "", "", BatchItem.class, "", SessionInfo.class, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new EventBatch();
         case 4:
            return new EventBatchBuilder(5);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
