/*
 * k is filled once when the class loads, so every read returns that same list.
 */
package z2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Static pass-through for Kotlin's shared empty list.
 */
public abstract class s_2 {
	public static final List k = CollectionsKt.emptyList();
}
