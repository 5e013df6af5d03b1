package app.update;

import functions.Function1;

import items.ItemState;

import lambdas.LambdaBase;

public final class FileNameSelector extends LambdaBase implements Function1 {
    public static final FileNameSelector INSTANCE = new FileNameSelector();

    public FileNameSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((ItemState) obj).info.title;
    }
}
