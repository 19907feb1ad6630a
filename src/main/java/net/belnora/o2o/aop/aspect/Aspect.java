/*
 * Eagerly created singleton handed out by aspectOf; openDetail passes the join point to
 * AntiShakeAspect.aroundOnClick, which decides whether the click proceeds.
 */
package net.belnora.o2o.aop.aspect;

import org.aspectj.lang.ProceedingJoinPoint;

import net.belnora.o2o.aspect.AntiShakeAspect;

/**
 * 缴费记录条目的点击切面：与其它点击一样做防抖，通过后打开详情
 */
public class Aspect {

    private static final Aspect instance = new Aspect();

    public static Aspect aspectOf() {
        return instance;
    }

    public void openDetail(ProceedingJoinPoint joinPoint) throws Throwable {
        AntiShakeAspect.getInstance().aroundOnClick(joinPoint);
    }
}
