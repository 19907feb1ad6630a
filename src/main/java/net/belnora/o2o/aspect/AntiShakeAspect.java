package net.belnora.o2o.aspect;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Wraps click callbacks so that a listener firing again within ClickThrottle.INTERVAL_MS of its
 * last accepted click is dropped.
 */
@Aspect
public class AntiShakeAspect {

    /**
     * 实例
     */
    public static AntiShakeAspect instance = null;
    /**
     * 本切面的类名
     */
    public static final String INSTANCE = AntiShakeAspect.class.getSimpleName();
    private static Throwable initError;

    static {
        // The single instance is created eagerly. Any failure is kept, not thrown, so loading this
        // class still succeeds.
        try {
            init();
        } catch (Throwable error) {
            initError = error;
        }
    }

    /**
     * Throws NoAspectBoundException, carrying the saved init failure, when the instance was never
     * created.
     */
    public static AntiShakeAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("net.belnora.o2o.aop.clickantishake.AspectAntiShake", initError);
        }
        return instance;
    }

    /**
     * 织入代码取切面实例用的名字，同 getInstance()
     */
    public static AntiShakeAspect aspectOf() {
        return getInstance();
    }

    public static void proceed(AntiShakeAspect aspect, ProceedingJoinPoint pjp) throws Throwable {
        aspect.proceedIfNotDebounced(pjp);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    private static void init() {
        instance = new AntiShakeAspect();
    }

    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    public void aroundOnClick(ProceedingJoinPoint pjp) throws Throwable {
        Method method = ((MethodSignature) pjp.getSignature()).getMethod();
        // Methods that carry @SkipAntiShake run on every click without throttling.
        if (method != null && method.getAnnotation(SkipAntiShake.class) != null) {
            pjp.proceed();
        } else {
            proceed(this, pjp);
        }
    }

    @Around("execution(* com.chad.library.adapter.base.listener.OnItemClickListener.onItemClick(..))")
    public void aroundOnItemClick(ProceedingJoinPoint pjp) throws Throwable {
        Method method = ((MethodSignature) pjp.getSignature()).getMethod();
        if (method.getAnnotation(SkipAntiShake.class) == null) {
            proceed(this, pjp);
        } else {
            pjp.proceed();
        }
    }

    private void proceedIfNotDebounced(ProceedingJoinPoint pjp) throws Throwable {
        // Throttling is keyed on the listener object, not the view, so one listener shared by
        // several views shares one window. A rejected click returns without calling the target.
        if (ClickThrottle.isClickAllowed(pjp.getThis())) {
            pjp.proceed();
        }
    }
}
