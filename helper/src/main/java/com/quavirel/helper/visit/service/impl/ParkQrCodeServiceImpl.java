/*
 * Hands out a park QR code URL for a mobile number, reusing the code already tied to that number
 * or else claiming a random unused one. The lookup by mobile runs once without a lock and once
 * more after taking a distributed lock on a single fixed key. The fixed key means every claim
 * across instances goes through the same lock. Claiming writes the mobile and USED status onto the
 * row, so the unused-id query no longer offers it. When no unused row is left, a ServiceException
 * is thrown.
 */
package com.quavirel.helper.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.enums.ParkQrCodeStatusEnum;
import com.quavirel.helper.visit.dao.ParkQrCodeMapper;
import com.quavirel.helper.visit.entity.ParkQrCode;
import com.quavirel.helper.visit.service.ParkQrCodeService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.lang3.RandomUtils;
import org.example.common.exception.ServiceException;
import org.example.common.lock.DistributedLock;
import org.example.common.lock.factory.DistributedLockFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@RequiredArgsConstructor
public class ParkQrCodeServiceImpl extends ServiceImpl<ParkQrCodeMapper, ParkQrCode> implements ParkQrCodeService {
    /**
     * Supplies the distributed lock that serializes claims of unused codes.
     */
    private final DistributedLockFactory distributedLockFactory;

    @Override
    public String findQrCodeByMobile(String mobile) {
        // Fast path: a number that already owns a code gets it back without taking the lock.
        ParkQrCode parkQrCode = this.findByMobile(mobile);
        if (Objects.nonNull(parkQrCode)) {
            return parkQrCode.getUrl();
        }
        String key = "helper:parkQrCode";
        DistributedLock distributedLock = distributedLockFactory.getDistributedLock(key);
        try {
            // tryLock is called with 10 and 5 * 60 = 300 seconds. When it returns false the caller
            // receives null instead of a URL.
            if (!distributedLock.tryLock(10, 5 * 60L, TimeUnit.SECONDS)) {
                return null;
            }
            // A request for the same number may have assigned a code while this one waited.
            parkQrCode = this.findByMobile(mobile);
            if (Objects.nonNull(parkQrCode)) {
                return parkQrCode.getUrl();
            }
            // Throws ServiceException when the pool of unused codes is empty, leaving the number
            // unassigned.
            parkQrCode = this.selectUnUsedQrCode();
            parkQrCode.setMobile(mobile);
            parkQrCode.setStatus(ParkQrCodeStatusEnum.USED.getCode());
            // Persisting mobile and USED status is what takes this row out of findUnUsedIdList for
            // later requests.
            this.updateById(parkQrCode);
            return parkQrCode.getUrl();
        } catch (InterruptedException e) {
            // Interruption while waiting for the lock is rethrown unchecked.
            throw new RuntimeException(e);
        } finally {
            // Releasing in finally frees the lock on every path, including the early returns and
            // the ServiceException.
            distributedLock.unlock();
        }
    }

    /**
     * 获取一个未被使用的二维码
     */
    private ParkQrCode selectUnUsedQrCode() {
        List<Integer> unUsedList = findUnUsedIdList();
        if (CollectionUtils.isEmpty(unUsedList)) {
            throw new ServiceException("获取二维码失败,请联系管理员：13800000000");
        }
        // The row is loaded again by id, so a row removed since the id list was read yields null
        // and the same ServiceException.
        ParkQrCode parkQrCode = randomSelectOneQrCode(unUsedList);
        if (Objects.nonNull(parkQrCode)) {
            return parkQrCode;
        }
        throw new ServiceException("获取二维码失败,请联系管理员：13800000000");
    }

    /**
     * 随机获取一个二维码
     */
    private ParkQrCode randomSelectOneQrCode(List<Integer> unUsedList) {
        int size = unUsedList.size();
        // nextInt(0, size) returns a value from 0 to size - 1. With 3 unused ids the index is 0, 1
        // or 2. The earlier empty check guarantees size is at least 1.
        int index = RandomUtils.nextInt(0, size);
        return baseMapper.selectById(unUsedList.get(index));
    }

    /**
     * 找到所有未使用的二维码ID
     */
    private List<Integer> findUnUsedIdList() {
        // Selects only the id column for rows whose status equals UN_USE.
        List<ParkQrCode> list = this.list(Wrappers.<ParkQrCode>lambdaQuery()
                .eq(ParkQrCode::getStatus, ParkQrCodeStatusEnum.UN_USE.getCode())
                .select(ParkQrCode::getId));
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }
        return list.stream().map(ParkQrCode::getId).collect(Collectors.toList());
    }

    /**
     * Exact match on mobile; returns null when no row holds the number.
     */
    public ParkQrCode findByMobile(String mobile) {
        return baseMapper.selectOne(Wrappers.<ParkQrCode>lambdaQuery().eq(ParkQrCode::getMobile, mobile));
    }
}
