/*
 * Creates Presenter and Model instances from the generic type arguments of a caller's superclass
 * and caches them by the caller's simple class name. getPresenter reads type argument 0 and
 * getModel reads argument 1, and both go through getT, which builds a new instance with the
 * class's no-argument constructor. Instances are shared through one lazily created TUtil, so the
 * same object comes back for a class until clearCache empties both maps. Two classes with the same
 * simple name in different packages share one cache slot.
 */
package net.belnora.baselibrary.commonutils;

import android.support.v4.util.ArrayMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil<T, E> {
    private static TUtil sTUtil;
    private ArrayMap<String, T> presenters;
    private ArrayMap<String, E> models;

    public static TUtil getInstance() {
        // The instance is created on the first call and reused afterwards; no lock guards the null
        // check.
        if (sTUtil == null) {
            sTUtil = new TUtil();
        }
        return sTUtil;
    }

    public TUtil() {
        presenters = new ArrayMap<>();
        models = new ArrayMap<>();
    }
    /**
     * 获取 Presenter
     *
     * @param object
     * @return
     */
    public T getPresenter(Object object) {
        /*
        按类名从缓存中取 Presenter
        */
        String className = object.getClass().getSimpleName();
        T t = presenters.get(className);

        /*
        缓存中没有则通过父类泛型参数创建并缓存
         */
        if (t == null) {
            // A cache miss builds an instance from type argument 0; a null result is returned
            // without caching, so the next call tries to build it again.
            t = getT(object, 0);
            if (t == null) {
                return null;
            }
            presenters.put(className, t);
        }
        return t;
    }


    public E getModel(Object object) {
        String className = object.getClass().getSimpleName();
        E e = models.get(className);

        if (e == null) {
            // Uses type argument 1, so the caller's superclass must declare at least two type
            // arguments.
            e = getT(object, 1);
            if (e == null)
                return null;
            models.put(className, e);
        }
        return e;
    }


    /*
    根据父类第 i 个泛型参数的 Class 创建实例
    */
    public <T> T getT(Object object, int i) {
        // For a class extending Base<P, M>, index 0 yields a new P and index 1 a new M; i must be
        // within the argument count, since a larger index throws ArrayIndexOutOfBoundsException,
        // which is not caught here.
        try {
            Class<?> clazz = object.getClass();
            /*
            获取父类 Type
             */
            Type type = clazz.getGenericSuperclass();

            if (type != null && type instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) type;
                if (parameterized == null)
                    return null;
                // A type argument that is itself generic or a type variable is not a Class, so
                // this cast throws ClassCastException, which is caught below and gives null.
                Class<T> aClass = (Class<T>) parameterized.getActualTypeArguments()[i];
                if (clazz == null)
                    return null;
                // Requires an accessible no-argument constructor; an abstract class, an interface
                // or a private constructor ends in a caught exception and a null result.
                T t = aClass.newInstance();
                return t;
            }

            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
    清除 Presenter 和 Model 缓存
    */
    public void clearCache(){
        // Only the cached instances are dropped, and the next getPresenter or getModel call
        // creates new ones.
        if (presenters != null) {
            presenters.clear();
        }
        if (models != null) {
            models.clear();
        }
    }
}
