/*
 * Stand-in for the exhibitor service's database: the rows that the in-memory Dubbo providers of this
 * package serve, loaded once at start from the JSON file named by the setting stubs.exhibitor.data-file
 * (unset or empty: no rows). Every key is optional; each row has the fields of its com.melritra.exhibitor
 * bean; dates are "yyyy-MM-dd HH:mm:ss" or epoch milliseconds. Shape:
 * {
 *   "exhibitors": [{"id": 1, "uniqueId": "E001", "exhibitorBaseinfoId": 11, "year": 2024, "number": 25,
 *       "status": 1, "approveStatus": 1, "advertFlag": false, "businessName": "..", "businessNameEn": "..",
 *       "logoUrl": "..", "boothNo": "7A01", "countryName": "德国", "exhibitionAreaClassify": "数字化制造（7馆）",
 *       "applicationIndustry": "[\"模具及配件\"]", "brandName": "[{\"name\":\"..\"}]", "mainProduct": "..",
 *       "isBrands": 1, "introduce": "..",
 *       "siteActivityDTOList": [{"id": 1, "title": "..", "titleName": "..",
 *           "startTime": "2024-11-06 10:00:00", "endTime": "2024-11-06 11:00:00"}]}],
 *   "exhibits": [{"id": 1, "exhibitorInfoId": 1, "name": "..", "introduce": "..", "imgUrl": "..", "newFlag": 1,
 *       "type": 2, "industry": "..", "industryEn": "..", "applicationIndustryName": "模具及配件"}],
 *       (an exhibit's number and exhibitorBoothNo default to its exhibitor's number and boothNo)
 *   "applicationIndustries": [{"id": 1, "name": "..", "nameEn": "..", "year": 2024, "status": 1}],
 *   "hallAreas": [{"id": 1, "hallName": "7馆", "areaName": "..", "year": 2024, "status": 1}],
 *   "shipmentDeclares": [{"id": 1, "uniqueId": "E001", "businessName": "..", "boothNo": "7A01", "carNo": ".."}],
 *   "shipmentDeclareExhibits": [{"id": 1, "uniqueId": "E001", "name": "..", "quantity": 2, "weight": 1.5, "volume": 3}],
 *   "shipmentDeclareServices": [{"id": 1, "uniqueId": "E001", "serviceBaseId": 1, "serviceName": "..",
 *       "quantity": 2, "unitPrice": 100}],
 *   "shipmentServiceBases": [{"id": 1, "name": "..", "unit": "..", "unitPrice": 100}],
 *   "browseLogs": [{"exhibitorUniqueId": "E001", "appId": "..", "openId": "..", "createTime": "2024-01-01 10:00:00"}]
 * }
 * Rows written through the providers (browse logs, reviews, orders, service items) are kept here in memory.
 */
package stubs.exhibitor;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pagehelper.PageInfo;
import com.melritra.exhibitor.bean.basic.HallAreaDivide;
import com.melritra.exhibitor.bean.basic.SmebExhibitorInfo;
import com.melritra.exhibitor.bean.exhibitors.SmebExhibitorDetailBrowseLog;
import com.melritra.exhibitor.bean.exhibitors.SmebExhibitorInfoExhibit;
import com.melritra.exhibitor.bean.exhibits.SmebExhibitApplicationIndustry;
import com.melritra.exhibitor.bean.shipment.ShipmentDeclare;
import com.melritra.exhibitor.bean.shipment.ShipmentDeclareExhibit;
import com.melritra.exhibitor.bean.shipment.ShipmentDeclareService;
import com.melritra.exhibitor.bean.shipment.ShipmentReviewExhibit;
import com.melritra.exhibitor.bean.shipment.ShipmentReviewService;
import com.melritra.exhibitor.bean.shipment.SmebShipmentServiceBase;
import com.melritra.exhibitor.vo.shipment.ShipmentOrderVO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class ExhibitorData {

    private List<SmebExhibitorInfo> exhibitors = new ArrayList<>();
    private List<SmebExhibitorInfoExhibit> exhibits = new ArrayList<>();
    private List<SmebExhibitApplicationIndustry> applicationIndustries = new ArrayList<>();
    private List<HallAreaDivide> hallAreas = new ArrayList<>();
    private List<ShipmentDeclare> shipmentDeclares = new ArrayList<>();
    private List<ShipmentDeclareExhibit> shipmentDeclareExhibits = new ArrayList<>();
    private List<ShipmentDeclareService> shipmentDeclareServices = new ArrayList<>();
    private List<SmebShipmentServiceBase> shipmentServiceBases = new ArrayList<>();
    private List<SmebExhibitorDetailBrowseLog> browseLogs = new ArrayList<>();
    private List<ShipmentReviewExhibit> reviewExhibits = new ArrayList<>();
    private List<ShipmentReviewService> reviewServices = new ArrayList<>();
    private List<ShipmentOrderVO> shipmentOrders = new ArrayList<>();

    public static ExhibitorData load(String file) throws IOException {
        ExhibitorData data = new ExhibitorData();
        if (file != null && !file.isBlank()) {
            data = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).setTimeZone(TimeZone.getDefault())
                    .readValue(new File(file), ExhibitorData.class);
        }
        for (SmebExhibitorInfo e : data.exhibitors) {
            if (e.getSiteActivityDTOList() == null) {
                e.setSiteActivityDTOList(new ArrayList<>());
            }
        }
        for (SmebExhibitorInfoExhibit x : data.exhibits) {
            SmebExhibitorInfo e = find(data.exhibitors, x.getExhibitorInfoId(), SmebExhibitorInfo::getId);
            if (e != null && x.getNumber() == null) {
                x.setNumber(e.getNumber());
            }
            if (e != null && x.getExhibitorBoothNo() == null) {
                x.setExhibitorBoothNo(e.getBoothNo());
            }
        }
        data.browseLogs = new CopyOnWriteArrayList<>(data.browseLogs);
        data.reviewExhibits = new CopyOnWriteArrayList<>(data.reviewExhibits);
        data.reviewServices = new CopyOnWriteArrayList<>(data.reviewServices);
        data.shipmentOrders = new CopyOnWriteArrayList<>(data.shipmentOrders);
        data.shipmentServiceBases = new CopyOnWriteArrayList<>(data.shipmentServiceBases);
        return data;
    }

    /** One page (pageNum from 1, default 10 rows) of the given rows. */
    static <T> PageInfo<T> page(List<T> rows, Integer pageNum, Integer pageSize) {
        int num = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        int pages = (rows.size() + size - 1) / size;
        List<T> list = rows.stream().skip((long) (num - 1) * size).limit(size).collect(Collectors.toList());
        PageInfo<T> info = new PageInfo<>(list);
        info.setTotal(rows.size());
        info.setPageNum(num);
        info.setPageSize(size);
        info.setPages(pages);
        info.setStartRow(list.isEmpty() ? 0 : (num - 1) * size + 1);
        info.setEndRow(list.isEmpty() ? 0 : (num - 1) * size + list.size());
        // navigation numbers, previous/next page and first/last flags from the values above
        info.calcByNavigatePages(8);
        return info;
    }

    /** No filter (null or "") or equal. */
    static boolean eq(Object filter, Object value) {
        return filter == null || "".equals(filter) || filter.equals(value);
    }

    /** No filter (null or blank) or the value contains it, ignoring case. */
    static boolean has(String value, String filter) {
        return filter == null || filter.isBlank() || (value != null && value.toLowerCase().contains(filter.toLowerCase()));
    }

    static boolean in(Collection<?> filter, Object value) {
        return filter == null || filter.isEmpty() || filter.contains(value);
    }

    static <T> T find(List<T> rows, Integer id, Function<T, Integer> getId) {
        return id == null ? null : rows.stream().filter(r -> id.equals(getId.apply(r))).findFirst().orElse(null);
    }

    /** Adds the row with the next free id. */
    static synchronized <T> T add(List<T> rows, T row, Function<T, Integer> getId, BiConsumer<T, Integer> setId) {
        setId.accept(row, rows.stream().map(getId).filter(Objects::nonNull).mapToInt(Integer::intValue).max().orElse(0) + 1);
        rows.add(row);
        return row;
    }
}
