package com.jaydenxiao.common.commonutils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具：按父类声明的实际类型参数创建实例（Presenter、Model）
 */
public class TUtil {

    private TUtil() {
    }

    /**
     * Creates an instance of the i-th actual type argument of o's generic superclass, e.g. for
     * {@code class A extends BaseCompatActivity<P, M, K>} index 0 gives a new P. The nearest
     * superclass whose i-th argument is a concrete class is used. Returns null when there is no
     * such argument or it cannot be instantiated (abstract, no public no-arg constructor).
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        if (o == null) {
            return null;
        }
        Class<?> clazz = o.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (i >= 0 && i < args.length) {
                    Type arg = args[i];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        try {
                            return (T) ((Class<?>) arg).newInstance();
                        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
                            return null;
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
