/*
 * Checks that a company search fills the local company store from the seeded data, orders and
 * pages the results, and updates stored companies by company id instead of adding copies. Each
 * test first clears the company ids it touches, so its results depend only on what the search
 * itself writes.
 */
package com.quavirel.helper.visit;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;
import com.quavirel.helper.visit.entity.CompanyInfo;
import com.quavirel.helper.visit.service.CompanyInfoService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Company names from tyc.json: three "Kelvon" companies (7100001 北京, 7100002 广东, 7100003 上海). */
class CompanyInfoTest extends ApiTest {

    @Resource
    private CompanyInfoService companyInfoService;

    @BeforeEach
    void clearStoredCompanies() {
        // Runs before every test so that rows from an earlier test do not change the counts and
        // names asserted below, such as the renamed company saved by the second test.
        companyInfoService.lambdaUpdate().in(CompanyInfo::getCompanyId, List.of(7100001L, 7100002L, 7100003L, 7100004L)).remove();
    }

    /**
     * Builds the query string without URL encoding, so the name passed in must already be
     * URL-safe. It reads the "data" array of the response and collects each element as text.
     */
    private List<String> search(String name, int pageNum, int pageSize) {
        JsonNode data = get("/companyInfo/search?name=" + name + "&pageNum=" + pageNum + "&pageSize=" + pageSize, null).get("data");
        List<String> names = new ArrayList<>();
        data.forEach(n -> names.add(n.asText()));
        return names;
    }

    @Test
    void searchFillsTheStoreFromTycWithGuangdongFirst() {
        List<String> first = search("Kelvon", 1, 10);
        assertThat(first).hasSize(3).first().isEqualTo("Kelvon Sensors (Shenzhen) Co., Ltd.");
        assertThat(first).contains("Kelvon Robotics Co., Ltd.", "Kelvon Drives Shanghai Co., Ltd.");
        // The Guangdong entry is stored with order 1, which matches it coming first in the list
        // above.
        assertThat(companyInfoService.lambdaQuery().eq(CompanyInfo::getCompanyId, 7100002L).one().getOrder()).isEqualTo(1);

        // A repeated search must return the same list in the same order, and the count check below
        // confirms that no second set of rows was stored.
        assertThat(search("Kelvon", 1, 10)).isEqualTo(first);
        // Three matches with page size 2 give page 1 the first two and page 2 the one left over.
        assertThat(search("Kelvon", 2, 2)).hasSize(1);
        assertThat(companyInfoService.lambdaQuery().in(CompanyInfo::getCompanyId, List.of(7100001L, 7100002L, 7100003L)).count())
                .isEqualTo(3);
        assertThat(search("NoSuchCompanyWxt", 1, 10)).isEmpty();
    }

    @Test
    void storedCompanyIdIsUpdatedNotDuplicated() {
        // Saves a row for company 7100001 under an outdated name before any search, so the search
        // meets a company id that is already stored.
        CompanyInfo old = new CompanyInfo();
        old.setCompanyId(7100001L);
        old.setName("Former Name Wxt");
        companyInfoService.save(old);

        assertThat(search("Kelvon", 1, 10)).hasSize(3);
        List<CompanyInfo> stored = companyInfoService.lambdaQuery().eq(CompanyInfo::getCompanyId, 7100001L).list();
        assertThat(stored).hasSize(1);
        assertThat(stored.get(0).getName()).isEqualTo("Kelvon Robotics Co., Ltd.");
        // The primary key is unchanged, so the search overwrote the existing row in place rather
        // than deleting it and inserting a new one.
        assertThat(stored.get(0).getId()).isEqualTo(old.getId());
    }
}
