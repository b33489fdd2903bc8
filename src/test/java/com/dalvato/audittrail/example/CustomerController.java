/*
 * Exposes customer create, rename and delete as HTTP endpoints under /customers, passing request
 * parameters straight to CustomerService and answering each call with the affected customer's id.
 */
package com.dalvato.audittrail.example;

import org.springframework.web.bind.annotation.*;

import lombok.RequiredArgsConstructor;

@RestController
@RequestMapping("/customers")
@RequiredArgsConstructor
public class CustomerController {

    private final CustomerService customerService;

    @PostMapping
    public Long create(@RequestParam String name) {
        return customerService.create(name).getId();
    }

    @PutMapping("/{id}")
    public Long rename(@PathVariable Long id, @RequestParam String name) {
        return customerService.rename(id, name).getId();
    }

    @DeleteMapping("/{id}")
    public Long delete(@PathVariable Long id) {
        customerService.delete(id);
        // Echoes the path id, because the service's delete returns nothing.
        return id;
    }
}
