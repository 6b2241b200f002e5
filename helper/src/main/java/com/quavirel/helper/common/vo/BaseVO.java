package com.quavirel.helper.common.vo;

import cn.hutool.extra.cglib.CglibUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.helper.common.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ObjectUtils;

/**
 * <p>
 * 基础VO，所有VO都应该继承BaseVO
 * </p>
 *
 */
@Data
public abstract class BaseVO implements Serializable {

    /**
     * <p>
     * 将BaseEntity转换成相同字段名的相应BaseVO
     * </p>
     *
     * @param source 源BaseEntity
     * @param vo    要转换的VO
     * @return
     */
    public static <T extends BaseVO> T conversion(BaseEntity source, Class<T> vo) {

        // For a plain entity object ObjectUtils.isEmpty is true only for null, so only a null
        // source returns null here.
        if(ObjectUtils.isEmpty(source)) {
            return null;
        }

        try {
            T target = vo.newInstance();
            BeanUtils.copyProperties(source, target);
            return target;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 分页转换
     * @param source 源page
     * @param vo 要转换的vo
     * @param <S>
     * @param <T>
     * @return
     */
    public static <S, T> Page<T> conversion(Page<S> source, Class<T> vo) {

        Page<T> target = new Page<>();

        List<T> targetList = new ArrayList<>();
        conversion(vo, targetList, source.getRecords());

        // Copies the paging fields from the source page; setRecords afterwards replaces any copied
        // records with the converted list.
        BeanUtils.copyProperties(source, target);
        target.setRecords(targetList);

        return target;

    }

    /**
     * <p>
     * 将List<BaseEntity>转换成相同字段名的List<BaseVO>
     * </p>
     *
     * @param source 源List<BaseEntity>
     * @param vo    要转换的VO
     * @return
     */
    public static <S, T> List<T> conversion(List<S> source, Class<T> vo) {

        List<T> target = new ArrayList<>();
        conversion(vo, target, source);
        return target;

    }

    /**
     * 公共转换方法
     * @param vo
     * @param targetList
     * @param list
     * @param <T>
     */
    private static <S, T> void conversion(Class<T> vo, List<T> targetList, List<S> list) {
        // Order is kept: the i-th target is the copy of the i-th source element.
        list.forEach(entity -> {
            T target = CglibUtil.copy(entity, vo);
            targetList.add(target);
        });
    }
    

}
