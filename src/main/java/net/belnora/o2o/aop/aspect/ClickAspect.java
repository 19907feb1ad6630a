/*
 * aspectOf always returns the same eager instance, and aroundClick hands the join point to
 * AntiShakeAspect.aroundOnClick, which decides whether the click proceeds.
 */
package net.belnora.o2o.aop.aspect;

import org.aspectj.lang.ProceedingJoinPoint;

import net.belnora.o2o.aspect.AntiShakeAspect;

/**
 * 图片预览的点击切面：与其它点击一样做防抖
 */
public class ClickAspect {

    private static final ClickAspect instance = new ClickAspect();

    public static ClickAspect aspectOf() {
        return instance;
    }

    public void aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        AntiShakeAspect.getInstance().aroundOnClick(joinPoint);
    }
}
