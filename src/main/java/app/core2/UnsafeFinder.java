/*
 * Finds the sun.misc.Unsafe instance by reading Unsafe's declared fields reflectively; run lets
 * the lookup be used as a privileged action.
 */
package app.core2;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFinder implements PrivilegedExceptionAction {
	public static final Unsafe getUnsafe() throws Exception {
		Field[] fields;
		int count = (fields = Unsafe.class.getDeclaredFields()).length;

		for(int index = 0; index < count; ++index) {
			Field field = fields[index];
			field.setAccessible(true);
			// get(null) reads a static value. Reflection failures propagate as exceptions, and if
			// no field matches the result is null.
			Object value = field.get(null);
			if (Unsafe.class.isInstance(value)) {
				return (Unsafe)Unsafe.class.cast(value);
			}
		}
		return null;
	}
	
	@Override
	public final Object run() throws Exception {
		return getUnsafe();
	}
}
