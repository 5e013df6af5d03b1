package app.update;

import kotlin.jvm.functions.Function1;

import items.ItemState;

import kotlin.jvm.internal.Lambda;

public final class FileNameSelector extends Lambda implements Function1 {
    public static final FileNameSelector INSTANCE = new FileNameSelector();

    public FileNameSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((ItemState) obj).info.name;
    }
}
