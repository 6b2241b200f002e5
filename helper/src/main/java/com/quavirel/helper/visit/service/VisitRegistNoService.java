package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.entity.VisitRegistNo;

/**
 * <p>
 * 观众登记No表 服务类
 * </p>
 *
 */
public interface VisitRegistNoService extends IService<VisitRegistNo> {

    String generator(Integer type);

    /**
     * Takes the start and end of the range and the width of the sections it is cut into, one
     * number of the given type per section.
     */
    int batchAdd(int begin, int end, int section, Integer type);

    String getAudienceCardNo(Integer type);
}
